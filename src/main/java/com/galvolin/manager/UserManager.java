/*
 * Declares login, logout and game-user reporting, plus GameUserInfo, the bean the game fills and
 * the SDK reads back through getType and toMap. Login and logout each take the handler meant to
 * receive the result.
 */
package com.galvolin.manager;

import android.app.Activity;

import com.galvolin.event.handler.UserLoginHandler;
import com.galvolin.event.handler.UserLogoutHandler;
import com.galvolin.utils.NotProguard;

import java.util.HashMap;
import java.util.Map;

public interface UserManager extends NotProguard {

	void requestLogin(Activity activity, UserLoginHandler handler);

	void requestLogout(UserLogoutHandler handler);

	void updateGameUserInfo(GameUserInfo gameUserInfo);

	/**
	 * The game's player, as the game reports it; the type names the moment (CreateRole,
	 * EnterServer, LevelUp, ChangeName, ExitGame).
	 */
	class GameUserInfo implements NotProguard {
		private String userId;
		private String username;
		private String serverId;
		private String serverName;
		private int userLevel;
		private String roleCreateAt;
		private int vipLevel;
		/**
		 * type holds one of the moment names listed above, and no setter here checks it.
		 */
		private String type;

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public void setServerId(String serverId) {
			this.serverId = serverId;
		}

		public void setServerName(String serverName) {
			this.serverName = serverName;
		}

		public void setUserLevel(int userLevel) {
			this.userLevel = userLevel;
		}

		public void setRoleCreateAt(String roleCreateAt) {
			this.roleCreateAt = roleCreateAt;
		}

		public void setVipLevel(int vipLevel) {
			this.vipLevel = vipLevel;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		/**
		 * Builds a new map with fixed snake_case keys. The two int levels become strings, so level
		 * 7 gives "7" and an unset level gives "0", while unset strings stay as null values. type
		 * is left out of the map and can be read only through getType.
		 */
		public Map<String, String> toMap() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("game_user_id", userId);
			map.put("game_username", username);
			map.put("server_id", serverId);
			map.put("server_name", serverName);
			map.put("user_level", String.valueOf(userLevel));
			map.put("role_create_at", roleCreateAt);
			map.put("vip_level", String.valueOf(vipLevel));
			return map;
		}
	}
}
