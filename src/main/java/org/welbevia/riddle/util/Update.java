package org.welbevia.riddle.util;

/**
 * update information, parsed from the update url's json
 * 
 */
public class Update {
	/**
	 * These field names match the update json keys versionName and url.
	 */
	private String versionName;
	private String url;

	public String getVersionName() {
		return this.versionName;
	}

	public String getUrl() {
		return this.url;
	}
}
