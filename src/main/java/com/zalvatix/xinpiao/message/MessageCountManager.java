package com.zalvatix.xinpiao.message;

import com.zalvatix.xinpiao.message.entity.MessageCountEntity;

/**
 * 未读消息数量：AppBarMainBinding 观察 countEntity 这一个实例
 */
public class MessageCountManager {

    private static volatile MessageCountManager instance;

    public final MessageCountEntity countEntity = new MessageCountEntity();

    public static MessageCountManager getInstance() {
        if (instance == null) {
            synchronized (MessageCountManager.class) {
                if (instance == null) {
                    instance = new MessageCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies through the setters, so views bound to countEntity are told.
     */
    public void updateCount(MessageCountEntity entity) {
        countEntity.setUnread(entity.unread);
        countEntity.setTotal(entity.total);
    }
}
