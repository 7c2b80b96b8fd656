package stubs.backend;

/** One domain's routes (e.g. AccountRoutes); listed in {@link Backend#ROUTES}. */
public interface Routes {
    void register(Router r);
}
