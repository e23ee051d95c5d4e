package com.priberen.waa.live.account;

import android.text.TextUtils;

/**
 * Process-wide account state, held in one eagerly created instance and read and written through
 * plain setters and getters.
 */
public class AccountState {

	private static AccountState instance = new AccountState();

	private String avatarUrl;
	private String sex;
	private String birthday;
	private String nickname;
	private String invitationCode;
	private String platUid;
	private String cardText;
	private String juid;
	private String jutoken;

	private long coin = 0;
	private long ticket = 0;
	private long points = 0;
	private double cashBalance = 0;

	private BindStatus status;

	public static AccountState getInstance() {
		return instance;
	}

	public void setCashBalance(double cashBalance) {
		this.cashBalance = cashBalance;
	}

	public void setStatus(BindStatus status) {
		this.status = status;
	}

	public void setAvatarUrl(String avatarUrl) {
		// The literal text "null" counts as no avatar, so a server string of "null" is never stored
		// as a real avatar address.
		this.avatarUrl = "null".equals(avatarUrl) ? null : avatarUrl;
	}

	public void setInvitationCode(String invitationCode) {
		this.invitationCode = invitationCode;
	}

	/**
	 * Clears the session back to defaults: sex "M", zero balances, and status Unbind.
	 * Juid, jutoken and invitation code are kept.
	 */
	public void reset() {
		this.avatarUrl = null;
		this.nickname = null;
		this.sex = "M";
		this.birthday = null;
		this.platUid  = null;

		this.coin = 0;
		this.ticket = 0;
		this.points = 0;
		this.cashBalance = 0;

		this.status = BindStatus.Unbind;
		this.cardText = null;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * An account is unlinked exactly when the stored platform uid is null, so this is always the
	 * negation of isLinked.
	 */
	public boolean isUnlinked() {
		return this.platUid == null;
	}

	public void setSex(String sex) {
		// Empty, null or the literal "null" all fall back to the default sex "M", so getSex is
		// non-null after any call here.
		if (TextUtils.isEmpty(sex) || "null".equals(sex)) {
			this.sex = "M";
		} else {
			this.sex = sex;
		}
	}

	public boolean isLinked() {
		return this.platUid != null;
	}

	public void setBirthday(String birthday) {
		this.birthday = "null".equals(birthday) ? null : birthday;
	}

	public String getAvatarUrl() {
		return this.avatarUrl;
	}

	/**
	 * Input that does not parse, including null, keeps the previous balance rather than resetting
	 * it to zero.
	 */
	public void setCoin(String coin) {
		try {
			this.coin = Long.parseLong(coin);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getNickname() {
		return this.nickname;
	}

	public void setTicket(String ticket) {
		try {
			this.ticket = Long.parseLong(ticket);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getSex() {
		return this.sex;
	}

	public void setPoints(String points) {
		try {
			this.points = Long.parseLong(points);
		} catch (NumberFormatException e) {
			// ignore it.
		}
	}

	public String getBirthday() {
		return this.birthday;
	}

	public void setStatusCode(String status) {
		this.status = BindStatus.fromCode(status);
	}

	public long getCoin() {
		return this.coin;
	}

	/**
	 * This stores the income screen's card line (masked card number or review state), which
	 * getCardText returns.
	 */
	public void setCardText(String cardText) {
		this.cardText = cardText;
	}

	public long getTicket() {
		return this.ticket;
	}

	public void setPlatUid(String platUid) {
		// isLinked and isUnlinked test this field, and "null" counts as unset.
		this.platUid = "null".equals(platUid) ? null : platUid;
	}

	public long getPoints() {
		return this.points;
	}

	public void setJuid(String juid) {
		this.juid = juid;
	}

	public double getCashBalance() {
		return this.cashBalance;
	}

	public void setJutoken(String jutoken) {
		this.jutoken = jutoken;
	}

	public BindStatus getStatus() {
		return this.status;
	}

	public String getInvitationCode() {
		return this.invitationCode;
	}

	public String getCardText() {
		return this.cardText;
	}

	public String getPlatUid() {
		return this.platUid;
	}

	public String getJuid() {
		return this.juid;
	}

	public String getJutoken() {
		return this.jutoken;
	}
}
