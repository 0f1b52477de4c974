/*
 * A plain Serializable holder of five strings, each null until its setter runs; the getters and
 * setters neither check nor convert values. Being Serializable, it can travel in an Intent extra
 * or a Bundle.
 */
package com.galvolin.entity;

import java.io.Serializable;

/**
 * The game user and server that a share page is opened for.
 */
public class ShareInfo implements Serializable {

	private String gameUserId;
	private String gameUserName;
	private String gameExtra;
	private String serverId;
	private String serverName;

	public String getGameUserId() {
		return gameUserId;
	}

	public void setGameUserId(String gameUserId) {
		this.gameUserId = gameUserId;
	}

	public String getGameUserName() {
		return gameUserName;
	}

	public void setGameUserName(String gameUserName) {
		this.gameUserName = gameUserName;
	}

	public String getGameExtra() {
		return gameExtra;
	}

	public void setGameExtra(String gameExtra) {
		this.gameExtra = gameExtra;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
}
