// Stand-in for the app's backend, which cannot be had: one handler per request path.
package stubserver;

public interface Route {
	Object handle(Req req) throws Exception;
}
