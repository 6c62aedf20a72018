// Stand-in for the update plugin's parser (org.lzh.framework.updatepluginlib.model.UpdateParser), which no
// registry serves. The app turns the body of the update URL into an Update.
package org.lzh.framework.updatepluginlib.model;

public interface UpdateParser {
	Update parse(String response) throws Exception;
}
