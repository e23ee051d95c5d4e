package com.priberen.waa.live.account;

/**
 * Binding status of the account, parsed from a status code.
 */
public enum BindStatus {
	/*
	 * 未绑定
	 */
	Unbind,
	/*
	 * 已绑定
	 */
	Bond,
	/*
	 * 审核中
	 */
	InReview,
	/*
	 * 审核未通过
	 */
	Rejected;
	/**
	 * Codes "1", "2" and "3" map to Bond, InReview and Rejected. Anything else, including null,
	 * gives Unbind.
	 */
	public static BindStatus fromCode(String statusCode) {
		return "1".equals(statusCode) ? Bond : ("2".equals(statusCode) ? InReview : ("3".equals(statusCode) ? Rejected : Unbind));
	}
}
