/*
 * Tests HintService through a real context: each test instance builds its own context on the
 * embedded database and closes it afterwards, then checks results by reading single columns from
 * the returned rows.
 */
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

  /**
   * Row keys are upper-case column names such as ELEMENT_ID.
   */
  private static List<Object> column(List<Map<String, Object>> rows, String key) {
    return rows.stream().map(row -> row.get(key)).toList();
  }

  private void insert(String menuId, String elementId, String content, String index) {
    service.insertHelp(Map.of("menu_id", menuId, "element_id", elementId, "help_content", content, "help_index", index));
  }

  private List<Object> helps(String key) {
    return column(service.findListHelp(Map.of("menu_id", "m")), key);
  }

  @Test
  public void helpHints() {
    insert("m", "a", "A", "2");
    insert("m", "b", "B", "1");
    insert("x", "a", "X", "1");
    // Only rows for menu m come back, ordered by help_index: b (1) before a (2).
    assertEquals(List.of("b", "a"), helps("ELEMENT_ID"));

    // The lists are read by position, so a gets A2 with index 1 and b gets B2 with index 2; a now
    // sorts first.
    service.updateHelp(Map.of("menu_id", "m", "element_id", list("a", "b"), "help_content", list("A2", "B2"),
        "help_index", list("1", "2")));
    assertEquals(List.of("A2", "B2"), helps("HELP_CONTENT"));

    service.deleteHelp(Map.of("menu_id", "m", "element_id", list("a")));
    assertEquals(List.of("b"), helps("ELEMENT_ID"));
  }

  @Test
  public void favorites() {
    service.insertHelpFavorites(Map.of("fvr_id", list("2", "1"), "hint_content", list("B", "A")));
    // Content passed as hint_content comes back as FVR_CONTENT, in the order A, B, although it was
    // inserted as B, A.
    assertEquals(List.of("A", "B"), column(service.findListHelpFavorites(Map.of()), "FVR_CONTENT"));

    service.deleteHelpFavorites(Map.of("hint_content", list("B")));
    assertEquals(List.of("1"), column(service.findListHelpFavorites(Map.of()), "FVR_ID"));
  }

  @Test(expected = IndexOutOfBoundsException.class)
  public void updateHelpFailingPartwayRollsBack() {
    insert("m", "a", "A", "1");
    try {
      // help_content has one entry for two element ids, so the second step throws after a was
      // already updated; the finally block checks that this update was rolled back.
      service.updateHelp(Map.of("menu_id", "m", "element_id", list("a", "b"), "help_content", list("A2"),
          "help_index", list("2")));
    } finally {
      assertEquals(List.of("A"), helps("HELP_CONTENT"));
    }
  }
}
