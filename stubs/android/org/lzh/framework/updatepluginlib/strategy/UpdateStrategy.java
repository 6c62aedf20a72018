// Stand-in for the update plugin's strategy (org.lzh.framework.updatepluginlib.strategy.UpdateStrategy), which
// no registry serves. The stand-in asks isShowUpdateDialog; download and install (the other two) are the
// device's part and are not run here.
package org.lzh.framework.updatepluginlib.strategy;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateStrategy {
	boolean isShowUpdateDialog(Update update);

	boolean isAutoInstall();

	boolean isShowDownloadDialog();
}
