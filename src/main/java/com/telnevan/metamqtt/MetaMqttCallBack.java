/*
 * Receives MQTT client events: connect and reconnect results, lost connections, incoming messages
 * and finished publishes. A successful connect hands over the Paho MqttClient.
 */
package com.telnevan.metamqtt;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public interface MetaMqttCallBack {

    void connectClientError();

    //连接意图丢失
    void connectIntentError();

    //连接服务器失败
    void connectFailed();

    //重连失败
    void reConnectFailed();

    //连接服务器成功
    void connectSuccess(MqttClient mqttClient);

    //重连成功
    void reConnectSuccess();

    //连接失去回调
    void connectLost();

    //消息接收回调
    void messageArrived(String topic, MqttMessage mqttMessage);

    //消息发布完成
    void pushComplete();

}
