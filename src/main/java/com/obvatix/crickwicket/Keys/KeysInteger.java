package com.obvatix.crickwicket.Keys;

/**
 * This Class Keeps all Integer Values used in any Class
 */
public class KeysInteger {

    /**
     * Notification id shared by the alarm code; posting again with the same id replaces the
     * earlier notification.
     */
    public static int AlarmNotificationId=1214;
}
