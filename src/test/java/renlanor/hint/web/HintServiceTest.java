package renlanor.hint.web;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class HintServiceTest {
  private final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(HintConfig.class);
  private final HintService service = context.getBean(HintService.class);

  @After
  public void tearDown() {
    context.close();
  }

  private static ArrayList<String> list(String... values) {
    return new ArrayList<>(List.of(values));
  }

  private static List<Object> column(List<Map<String, Object>> rows, String key) {
    return rows.stream().map(row -> row.get(key)).toList();
  }

  private List<Object> helps(String key) {
    return column(service.findListHelp(Map.of("menu_id", "m")), key);
  }

  @Test
  public void helpHints() {
    service.insertHelp(Map.of("menu_id", "m", "element_id", "a", "help_content", "A", "help_index", "2"));
    service.insertHelp(Map.of("menu_id", "m", "element_id", "b", "help_content", "B", "help_index", "1"));
    service.insertHelp(Map.of("menu_id", "x", "element_id", "a", "help_content", "X", "help_index", "1"));
    assertEquals(List.of("b", "a"), helps("element_id"));

    service.updateHelp(Map.of("menu_id", "m", "element_id", list("a", "b"), "help_content", list("A2", "B2"),
        "help_index", list("1", "2")));
    assertEquals(List.of("A2", "B2"), helps("help_content"));

    service.deleteHelp(Map.of("menu_id", "m", "element_id", list("a")));
    assertEquals(List.of("b"), helps("element_id"));
  }

  @Test
  public void favorites() {
    service.insertHelpFavorites(Map.of("fvr_id", list("2", "1"), "hint_content", list("B", "A")));
    assertEquals(List.of("A", "B"), column(service.findListHelpFavorites(Map.of()), "fvr_content"));

    service.deleteHelpFavorites(Map.of("hint_content", list("B")));
    assertEquals(List.of("1"), column(service.findListHelpFavorites(Map.of()), "fvr_id"));
  }

  @Test(expected = IndexOutOfBoundsException.class)
  public void updateHelpFailingPartwayRollsBack() {
    service.insertHelp(Map.of("menu_id", "m", "element_id", "a", "help_content", "A", "help_index", "1"));
    try {
      service.updateHelp(Map.of("menu_id", "m", "element_id", list("a", "b"), "help_content", list("A2"),
          "help_index", list("2")));
    } finally {
      assertEquals(List.of("A"), helps("help_content"));
    }
  }
}
