// Stand-in for the Baidu Navi SDK's sensor data passed to navigator listeners (never sent here).
package com.baidu.navisdk.model.datastruct;

public class SensorData {
}
