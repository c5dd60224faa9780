/*
 * Provides fastjson helpers plus a hand-written pretty-printer. formatJson asks nextJsonToken for
 * one token at a time and finds the widest key. It then rebuilds the text, using appendIndent to
 * add a newline and indentation at each comma and bracket, and pads keys so the colons line up.
 * toJSONString uses reflection in collectGetterValues to gather an object's public int and String
 * getters into a JSONObject, and the two-argument string2JSON parses delimited key=value text.
 */
package com.norrerio.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JsonUtils {
	//格式化Json字符串并添加缩进
	public static String formatJson(String jsonString, String indenter) {
		// Null or blank input returns a fixed message string, not JSON.
		if (jsonString == null || jsonString.trim().length() == 0) {
			return "Null Or Empty Json String";
		}
		List<String> list = new ArrayList<String>();
		String json = jsonString;
		
		while (json.length() > 0) {
			String nextToken = nextJsonToken(json);
			// Strips the untrimmed token length so that whitespace before a token is consumed too;
			// only the stored copy is trimmed.
			json = json.substring(nextToken.length());
			list.add(nextToken.trim());
		}
		int keyWidth = 0;
		// keyWidth is the byte length, in the default charset, of the widest token that is
		// followed by a colon, quotes included; for {"a":1,"name":2} it is 6, so "a" (3 bytes)
		// later gets 3 spaces of padding.
		for (int i = 0; i < list.size(); i++) {
			int len = list.get(i).getBytes().length;
			if (len > keyWidth && i < list.size() - 1 && list.get(i + 1).equals(":")) {
				keyWidth = len;
			}
		}
		StringBuilder buff = new StringBuilder();
		int level = 0;
		for (int i = 0; i < list.size(); i++) {
			String token = list.get(i);
			if (token.equals(",")) {
				buff.append(token);
				appendIndent(buff, level, indenter);
				continue;
			}
			if (token.equals(":")) {
				buff.append(" ").append(token).append(" ");
				continue;
			}
			if (token.equals("{")) {
				// An empty pair collapses into one token and skips its closing bracket, so level
				// does not change.
				String nextToken = list.get(i + 1);
				if (nextToken.equals("}")) {
					i++;
					buff.append("{ }");
					continue;
				}
				level++;
				buff.append(token);
				appendIndent(buff, level, indenter);
				continue;
			}
			if (token.equals("}")) {
				// Level drops before the newline so the closing bracket lines up with the line
				// that opened it.
				level--;
				appendIndent(buff, level, indenter);
				buff.append(token);
				continue;
			}
			if (token.equals("[")) {
				String nextToken = list.get(i + 1);
				if (nextToken.equals("]")) {
					i++;
					buff.append("[ ]");
					continue;
				}
				level++;
				buff.append(token);
				appendIndent(buff, level, indenter);
				continue;
			}
			if (token.equals("]")) {
				level--;
				appendIndent(buff, level, indenter);
				buff.append(token);
				continue;
			}
			buff.append(token);
			if (i < list.size() - 1 && list.get(i + 1).equals(":")) {
				int n = keyWidth - token.getBytes().length;
				if (n > 0) {
					for (int m = 0; m < n; m++) {
						buff.append(" ");
					}
				}
			}
		}
		return buff.toString();
	}

	//处理Json Token
	private static String nextJsonToken(String json) {
		StringBuilder buff = new StringBuilder();
		boolean inQuote = false;
		while (json.length() > 0) {
			String token = json.substring(0, 1);
			json = json.substring(1);
			// Outside quotes, a structural character ends the token. It becomes the token itself
			// only when nothing but whitespace has been read; otherwise it stays in the caller's
			// string, because the caller strips only the returned length.
			if (!inQuote && (token.equals(":") || token.equals("{")
					|| token.equals("}") || token.equals("[")
					|| token.equals("]") || token.equals(","))) {
				if (buff.toString().trim().length() == 0) {
					buff.append(token);
				}
				break;
			}
			// A backslash copies the next character along with it, so an escaped quote does not
			// end the string.
			if (token.equals("\\")) {
				buff.append(token);
				buff.append(json.substring(0, 1));
				json = json.substring(1);
			} else if (token.equals("\"")) {
				buff.append(token);
				// The closing quote ends the token at once, so a quoted key or value forms a
				// single token.
				if (inQuote) {
					break;
				}
				inQuote = true;
			} else {
				buff.append(token);
			}
		}
		return buff.toString();
	}

	private static void appendIndent(StringBuilder buff, int level,
			String indenter) {
		buff.append("\n");
		for (int i = 0; i < level; i++) {
			buff.append(indenter);
		}
	}

	/**
	 * 将Json类型字符串转换为JSONOBject
	 */
	public static JSONObject string2JSON(String JSONString) {
		JSONObject json;
		json = JSON.parseObject(JSONString);
		return json;
	}
	
	/**
	 * 把对象转成JSON字符串
	 */
	public static String toJSONString(Object object) {

		JSONObject result = new JSONObject();

		List<NameValuePair> getNameValueList = collectGetterValues(object);
		for (NameValuePair item : getNameValueList) {

			result.put(item.getName(), item.getValue());
		}

		return result.toString();
	}
	
	/**
	 * getMethods also returns inherited public methods. Each one whose name starts with get,
	 * except getClass, is invoked with no arguments, and only int and String return types are
	 * kept. An int getter that throws yields "0", and a String getter that returns null adds
	 * nothing. For example, getUserName becomes the key userName.
	 */
	private static List<NameValuePair> collectGetterValues(Object obj) {
        if (obj == null) {
            return null;
        }
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        Method[] methods = obj.getClass().getMethods();

        for (final Method method : methods) {
            String string = "";
            if (method == null || !method.getName().startsWith("get")) {
                continue;
            }
            if (method.getName().startsWith("getClass")) {
                continue;
            }

            try {
                String text = method.getReturnType().getSimpleName();
                if (text.equalsIgnoreCase("int")) {
                    int i = 0;
                    try {
                        Object o = method.invoke(obj, new Object[] {});
                        i = (Integer) o;
                    } catch (InvocationTargetException e) {
                        Logger2.e("InvocationTargetException", e.getMessage(), e);
                    }
                    string = String.valueOf(i);
                } else if (text.equalsIgnoreCase("String")) {
                    try {
                        Object o = method.invoke(obj, new Object[] {});
                        string = (String) o;
                    } catch (InvocationTargetException e) {
                        Logger2.e("InvocationTargetException", e.getMessage(), e);
                    }
                }

                if (string != null && string != "") {
                    String name = method.getName().replaceFirst("get", "");
                    if(name.length() > 0){
                        // 首个字母转小写
                        name = String.valueOf(name.charAt(0)).toLowerCase() + name.substring(1);
                    }
                    result.add(new BasicNameValuePair(name, string));
                }

            } catch (IllegalArgumentException e) {
                Logger2.e("IllegalArgumentException", e.getMessage(), e);
            } catch (IllegalAccessException e) {
                Log.e("IllegalAccessException", e.getMessage(), e);
            }
        }

        return result;
    }
	
	
		/**
	     * 将以分隔符拼接的key=value字符串转换为JSONOBject
	     */
	    public static JSONObject string2JSON(String str,String split){
	    	JSONObject json = new JSONObject();
	        try {
	        	 String[] arr = str.split(split); 
		         for (int i = 0;i < arr.length; i++) {
		        	 String para[] = arr[i].split("=");
		        	 json.put(para[0], arr[i].substring(para[0].length()+1));
		         }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return json;
	    }

	
}
