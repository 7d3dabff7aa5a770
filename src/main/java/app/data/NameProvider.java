/*
 * Declares a name source with a direct getter, an AsyncResult getter and a refresh call.
 */
package app.data;

import app.tasks.AsyncResult;

public interface NameProvider {
    AsyncResult<String> getNameAsync();

    String getName();

    void refresh();
}
