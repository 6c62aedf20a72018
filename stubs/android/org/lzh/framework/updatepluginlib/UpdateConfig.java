// Stand-in for the update plugin's settings (org.lzh.framework.updatepluginlib.UpdateConfig), which no registry
// serves. One shared config: the URL to check, the parser for its answer and the callback.
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

public class UpdateConfig {
	private static final UpdateConfig CONFIG = new UpdateConfig();

	String url;
	UpdateParser parser;
	UpdateCheckCB checkCB;

	public static UpdateConfig getConfig() {
		return CONFIG;
	}

	public UpdateConfig url(String url) {
		this.url = url;
		return this;
	}

	public UpdateConfig jsonParser(UpdateParser parser) {
		this.parser = parser;
		return this;
	}

	public UpdateConfig checkCB(UpdateCheckCB checkCB) {
		this.checkCB = checkCB;
		return this;
	}
}
