// Part of the backend replacement (stubs/backend), written from the app's calls because the app's servers can't be had.
package stubs.backend;

/** One domain's routes (e.g. AccountRoutes); listed in {@link Backend#ROUTES}. */
public interface Routes {
    void register(Router r);
}
