// Stand-in for the update plugin's empty callback (org.lzh.framework.updatepluginlib.callback.EmptyCheckCB),
// which no registry serves. Does nothing, so callers override only what they need.
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public class EmptyCheckCB implements UpdateCheckCB {
	@Override
	public void hasUpdate(Update update) {
	}

	@Override
	public void noUpdate() {
	}

	@Override
	public void onCheckError(int code, String errorMsg) {
	}

	@Override
	public void onUserCancel() {
	}
}
