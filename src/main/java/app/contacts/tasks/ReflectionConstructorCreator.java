/*
 * Serves two roles through one field. As an InstanceFactory it calls a no-argument Constructor
 * held in that field; as a ValueListener it forwards a value to a ResumeCallback held there
 * instead. Each method casts the field to its own type, so an instance works only for the role
 * that matches what it was built with.
 */
package app.contacts.tasks;

import app.callbacks.ValueListener;
import app.json.InstanceFactory;
import app.reflect.ConstructorUtils;
import com.torteren.dialer.callscreen.contacts.activities.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ReflectionConstructorCreator implements ValueListener, InstanceFactory {
   public final Object constructor;

   public ReflectionConstructorCreator(Object constructor) {
      this.constructor = constructor;
   }

   @Override
   public Object createInstance() {
      Constructor constructor = (Constructor)this.constructor;

      try {
         // Passing null as the argument array calls the constructor with no arguments.
         Object instance = constructor.newInstance(null);
         return instance;
      } catch (InstantiationException e) {
         StringBuilder message = new StringBuilder("Failed to invoke constructor '");
         message.append(ConstructorUtils.describe(constructor));
         message.append("' with no args");
         throw new RuntimeException(message.toString(), e);
      } catch (InvocationTargetException e) {
         StringBuilder message = new StringBuilder("Failed to invoke constructor '");
         message.append(ConstructorUtils.describe(constructor));
         message.append("' with no args");
         // The cause is unwrapped so that the RuntimeException carries the exception thrown by the
         // constructor body, not the reflective wrapper.
         throw new RuntimeException(message.toString(), e.getCause());
      } catch (IllegalAccessException e) {
         ConstructorUtils.Logger logger = ConstructorUtils.logger;
         throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.12.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
      }
   }

   @Override
   public void invokeWith(Object value) {
      String fragmentTag = MainActivity.currentFragmentTag;
      ((ResumeCallback)this.constructor).invoke(value);
   }
}
