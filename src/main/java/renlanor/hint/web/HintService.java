/*
 * Contract for help hints and favorite hints: callers pass parameter maps keyed by column name,
 * and list queries return each row as a map.
 */
package renlanor.hint.web;

import java.util.List;
import java.util.Map;

public interface HintService {
  List<Map<String, Object>> findListHelp(Map<String, Object> param);

  void insertHelp(Map<String, Object> param);

  void updateHelp(Map<String, Object> param);

  void deleteHelp(Map<String, Object> param);

  List<Map<String, Object>> findListHelpFavorites(Map<String, Object> searchParam);

  void insertHelpFavorites(Map<String, Object> param);

  void deleteHelpFavorites(Map<String, Object> param);
}
