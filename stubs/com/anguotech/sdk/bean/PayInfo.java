/* Stand-in for the AnGuo (Kuaiyong) payment (see AnGuoManager). */
package com.anguotech.sdk.bean;

public class PayInfo {
	private String game, dealSeq, subject, gameUserServer;
	private float fee;

	public void setGame(String game) {
		this.game = game;
	}

	public void setDealSeq(String dealSeq) {
		this.dealSeq = dealSeq;
	}

	public void setFee(float fee) {
		this.fee = fee;
	}

	public float getFee() {
		return fee;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setGameUserServer(String gameUserServer) {
		this.gameUserServer = gameUserServer;
	}
}
