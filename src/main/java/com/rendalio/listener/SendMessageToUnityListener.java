/*
 * Implementers deliver msg to the method named methodName on the Unity side.
 */
package com.rendalio.listener;

public interface SendMessageToUnityListener {
    void sendMessageToUnity(String methodName, String msg);
}
