/*
 * Backs the help-hint service with MyBatis statements in the "hint." namespace. Find methods pass
 * the caller's map straight to a select. Update, delete and favorites-insert unpack lists from the
 * request map and run one statement per entry. Under the class-level @Transactional, all
 * statements from one public call commit or roll back together.
 */
package renlanor.hint.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.ibatis.session.SqlSession;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class HintServiceImpl implements HintService {
  @Inject
  private SqlSession sqlSession;
  
  /**
   * Prefixed to each statement name, so calls resolve to ids such as "hint.updateHelp".
   */
  private final String NAMESPACE = "hint.";
  
  @Override
  public List<Map<String, Object>> findListHelp(Map<String, Object> param) {    
    return sqlSession.selectList(NAMESPACE + "findListHelp", param);
  }
  
  @Override
  public void insertHelp(Map<String, Object> param) {
    sqlSession.insert(NAMESPACE + "insertHelp", param);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void updateHelp(Map<String, Object> param) {
    Map<String, Object> updateParam;
    
    // The lists are read by position, so help_content and help_index must be at least as long as
    // element_id or get throws IndexOutOfBoundsException; a null value fails in the loop.
    ArrayList<String> elementIdList = (ArrayList<String>) param.get("element_id");
    ArrayList<String> helpContentList = (ArrayList<String>) param.get("help_content");
    ArrayList<String> helpIndexList = (ArrayList<String>) param.get("help_index");
    String menuId = (String) param.get("menu_id");

    int idx = 0;
    
    for(String elementId : elementIdList) {
        updateParam = new HashMap<String, Object>();

        String helpContent = helpContentList.get(idx);
        // idx advances only after both reads, so element_id [a, b] with contents [x, y] yields
        // updates (a, x) then (b, y).
        String helpIndex = helpIndexList.get(idx++);

        // Every row shares the single menu_id from the request.
        updateParam.put("menu_id", menuId);
        updateParam.put("element_id", elementId);
        updateParam.put("help_content", helpContent);
        updateParam.put("help_index", helpIndex);
        
        sqlSession.update(NAMESPACE + "updateHelp", updateParam);
    }
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void deleteHelp(Map<String, Object> param) {
    Map<String, Object> deleteParam;
    
    ArrayList<String> elementIdList = (ArrayList<String>) param.get("element_id");
    String menuId = (String) param.get("menu_id");

    // One delete per element id, all under the same menu_id; an empty list issues none.
    for(String elementId : elementIdList) {
        deleteParam = new HashMap<String, Object>();

        deleteParam.put("menu_id", menuId);
        deleteParam.put("element_id", elementId);
        
        sqlSession.delete(NAMESPACE + "deleteHelp", deleteParam);
    }
    
  }
  
  @Override
  public List<Map<String, Object>> findListHelpFavorites(Map<String, Object> searchParam) {    
    return sqlSession.selectList(NAMESPACE + "findListHelpFavorites", searchParam);
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void insertHelpFavorites(Map<String, Object> param) {
    Map<String, Object> insertParam;
    
    ArrayList<String> fvrIdList = (ArrayList<String>) param.get("fvr_id");
    // Contents arrive under hint_content but go to the insert as fvr_content, paired with fvr_id
    // by position.
    ArrayList<String> fvrContentList = (ArrayList<String>) param.get("hint_content");
    
    int idx = 0;
    
    for(String fvrId : fvrIdList) {
        insertParam = new HashMap<String, Object>();
        
        insertParam.put("fvr_id", fvrId);
        insertParam.put("fvr_content", fvrContentList.get(idx++));
        
        sqlSession.insert(NAMESPACE + "insertHelpFavorites", insertParam);
    }
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void deleteHelpFavorites(Map<String, Object> param) {
    Map<String, Object> deleteParam;
    
    ArrayList<String> fvrList = (ArrayList<String>) param.get("hint_content");
    
    // Rows are matched by content text alone, one delete per entry.
    for(String fvrContent : fvrList) {
        deleteParam = new HashMap<String, Object>();
      
        deleteParam.put("hint_content", fvrContent);
        
        sqlSession.delete(NAMESPACE + "deleteHelpFavorites", deleteParam);
    }
  }
  
}
