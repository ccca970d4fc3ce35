// Stand-in for the RongCloud IM SDK (not served by any registry): the user info cache, filled by refreshUserInfoCache or by the app's UserInfoProvider.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager instance = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private volatile RongIM.UserInfoProvider provider;
    private volatile boolean cacheProvided;

    public static RongUserInfoManager getInstance() {
        return instance;
    }

    // A cache miss asks the provider; its answer is cached when the provider was set with caching on.
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = cache.get(userId);
        RongIM.UserInfoProvider p = provider;
        if (userInfo == null && p != null) {
            userInfo = p.getUserInfo(userId);
            if (userInfo != null && cacheProvided) {
                cache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        cache.put(userInfo.getUserId(), userInfo);
    }

    public void clear() {
        cache.clear();
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cacheProvided) {
        this.provider = provider;
        this.cacheProvided = cacheProvided;
    }
}
