// Stand-in for Umeng update's answer (com.umeng.update.UpdateResponse), which no registry serves.
// The version and notes an update prompt shows.
package com.umeng.update;

import java.io.Serializable;

public class UpdateResponse implements Serializable {
	public String version;
	public String updateLog;
}
