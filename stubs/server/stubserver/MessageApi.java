// Stand-in for the app's backend, which cannot be had.
package stubserver;

class MessageApi {
	static void register() {
	}
}
