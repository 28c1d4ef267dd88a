package app.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类型判别器注解类，用于指定类型判别器的名称。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeDiscriminator {
  /**
   * 获取类型判别器的名称。
   *
   * @return 类型判别器的名称
   */
  String discriminator();
}
