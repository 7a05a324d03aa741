// Stand-in for the host IDE's API: written from the calls this project makes, not the real product.
package oracle.javatools.db.property;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** On a getter: whether null is a value of the property. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Nullable
{
  NullBehaviour value() default NullBehaviour.NULLABLE;

  enum NullBehaviour { NULLABLE, NOT_NULLABLE }
}
