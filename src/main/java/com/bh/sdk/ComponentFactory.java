package com.bh.sdk;

import android.app.Activity;
import android.content.Context;

import com.bh.sdk.utils.SDKTools;
import com.tools.libproject.data.FileData;
import com.tools.libproject.data.JJXmlDom;

import java.util.HashMap;
import java.util.Map;

/**
 * 组件工厂：读取assets中打包的联盟配置（参数及各组件的类名），按类型创建渠道组件。
 * 类型：1 登录 2 支付 3 测试。
 */
public class ComponentFactory {

	private static final String CONFIG_FILE = "bhsdk_config.xml";

	private static ComponentFactory instance;

	/** 组件类型 -> 类名 */
	private Map<Integer, String> supportedComponents = new HashMap<Integer, String>();

	private SDKConfigData configData;

	/** 类名 -> 已创建的组件：同一个类只创建一次（登录组件同时作为LT扩展取用） */
	private Map<String, Object> components = new HashMap<String, Object>();

	private ComponentFactory() {
	}

	public static ComponentFactory getInstance() {
		if (instance == null) {
			instance = new ComponentFactory();
		}
		return instance;
	}

	/**
	 * 读取配置参数和配置的组件类名
	 * @param context 上下文
	 */
	public void initAll(Context context) {
		configData = new SDKConfigData();
		supportedComponents.clear();
		components.clear();
		try {
			JJXmlDom dom = new JJXmlDom(FileData.FormatString(FileData.getFromAssets(context, CONFIG_FILE)));
			for (int i = 0; i < dom.getLength(null, "param"); i++) {
				String[][] param = {{"param", String.valueOf(i)}};
				configData.put(dom.getAttribute(param, "name"), dom.getAttribute(param, "value"));
			}
			for (int i = 0; i < dom.getLength(null, "plugin"); i++) {
				String[][] plugin = {{"plugin", String.valueOf(i)}};
				supportedComponents.put(Integer.valueOf(dom.getAttribute(plugin, "type")), dom.getAttribute(plugin, "name"));
			}
		} catch (Exception e) {
			SDKTools.logd("读取配置" + CONFIG_FILE + "失败:" + e);
		}
	}

	/**
	 * 获取SDK参数配置
	 */
	public SDKConfigData getSDKConfigData(Context context) {
		if (configData == null) {
			initAll(context);
		}
		return configData;
	}

	/**
	 * 用当前Activity创建配置的组件
	 * @param type 组件类型
	 * @return 组件对象，未配置或创建失败时为null
	 */
	public Object initComponent(int type) {
		String name = supportedComponents.get(type);
		if (name == null) {
			SDKTools.logd("未配置组件 type=" + type);
			return null;
		}
		if (components.containsKey(name)) {
			return components.get(name);
		}
		try {
			Object component = Class.forName(name).getConstructor(Activity.class).newInstance(UnionSDKInterface.getInstance().getContext());
			components.put(name, component);
			return component;
		} catch (ClassNotFoundException e) {
			SDKTools.logd("组件类不存在:" + name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
