package com.priberen.waa.live.account;

/**
 * The user's own places on the rank lists and the user's guild id. The last ranks have no
 * getters, so they can be set but not read back.
 */
public class UserDetail {
	private String myGuildId;
	private String anchorRank;
	private String anchorLastRank;
	private String newbieLastRank;
	private String newbieRank;

	public String getMyGuildId() {
		return myGuildId;
	}

	public void setMyGuildId(String myGuildId) {
		this.myGuildId = myGuildId;
	}

	public String getAnchorRank() {
		return anchorRank;
	}

	public void setAnchorRank(String anchorRank) {
		this.anchorRank = anchorRank;
	}

	public String getNewbieRank() {
		return newbieRank;
	}

	public void setAnchorLastRank(String anchorLastRank) {
		this.anchorLastRank = anchorLastRank;
	}

	public void setNewbieRank(String newbieRank) {
		this.newbieRank = newbieRank;
	}

	public void setNewbieLastRank(String newbieLastRank) {
		this.newbieLastRank = newbieLastRank;
	}
}
