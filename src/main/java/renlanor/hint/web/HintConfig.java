/*
 * Builds the Spring context for the hint code: an in-memory H2 database initialised from
 * schema.sql, a transaction manager and a MyBatis session template on that same DataSource, plus
 * the components the scan finds in this package. Because both beans share one DataSource,
 * statements run through the template join transactions the manager opens.
 */
package renlanor.hint.web;

import javax.sql.DataSource;

import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/** Spring wiring: embedded H2 from schema.sql, MyBatis with the "hint" mapper, transactions. */
@Configuration
@ComponentScan
@EnableTransactionManagement
public class HintConfig {
  @Bean
  public DataSource dataSource() {
    // schema.sql runs when this bean is created, so the tables exist before any mapper statement
    // executes.
    return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).addScript("schema.sql").build();
  }

  @Bean
  public DataSourceTransactionManager transactionManager(DataSource dataSource) {
    return new DataSourceTransactionManager(dataSource);
  }

  @Bean
  public SqlSessionTemplate sqlSession(DataSource dataSource) throws Exception {
    SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
    factory.setDataSource(dataSource);
    // Mapped statements come only from hint.xml on the classpath, and getObject builds the session
    // factory from it.
    factory.setMapperLocations(new ClassPathResource("hint.xml"));
    return new SqlSessionTemplate(factory.getObject());
  }
}
