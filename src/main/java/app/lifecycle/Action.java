/*
 * Declares a single no-argument command that callers run through execute.
 */
package app.lifecycle;

public interface Action {
    void execute();
}
