CREATE TABLE help (menu_id VARCHAR(100), element_id VARCHAR(100), help_content VARCHAR(4000), help_index INT);
CREATE TABLE help_favorites (fvr_id VARCHAR(100), fvr_content VARCHAR(4000));
