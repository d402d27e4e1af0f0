/*
 * Command-line demo that needs four arguments, inserts one help hint for menu args[0], then prints
 * every hint listed for that menu; fewer arguments throw ArrayIndexOutOfBoundsException.
 */
package renlanor.hint.web;

import java.util.Map;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

// Example caller: adds the hint menu_id element_id help_content help_index, prints its menu.
public class HintExample {
  public static void main(String[] args) {
    // Try-with-resources closes the context even when the insert throws.
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HintConfig.class)) {
      HintService service = context.getBean(HintService.class);
      service.insertHelp(Map.of("menu_id", args[0], "element_id", args[1], "help_content", args[2], "help_index", args[3]));
      System.out.println(service.findListHelp(Map.of("menu_id", args[0])));
    }
  }
}
