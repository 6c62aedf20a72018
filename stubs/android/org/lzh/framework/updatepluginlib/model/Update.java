// Stand-in for the update plugin's update record (org.lzh.framework.updatepluginlib.model.Update), which no
// registry serves. What the app's parser reads from the server's answer.
package org.lzh.framework.updatepluginlib.model;

public class Update {
	private String updateUrl;
	private int versionCode;
	private String versionName;
	private String updateContent;
	private boolean forced;
	/** Kept as the parser sets it; the stand-in's dialog has no "ignore this version" button. */
	private boolean ignore;

	/** The raw answer the parser read; the stand-in needs only the fields set below. */
	public Update(String original) {
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public boolean isForced() {
		return forced;
	}

	public void setForced(boolean forced) {
		this.forced = forced;
	}

	public void setIgnore(boolean ignore) {
		this.ignore = ignore;
	}
}
