// Stand-in for the update plugin's check callback (org.lzh.framework.updatepluginlib.callback.UpdateCheckCB),
// which no registry serves. Told how an update check ended.
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
	void hasUpdate(Update update);

	void noUpdate();

	void onCheckError(int code, String errorMsg);

	void onUserCancel();
}
