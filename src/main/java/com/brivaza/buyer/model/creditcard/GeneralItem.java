/*
 * Wraps a row's type code and payload so that rows of different kinds share one list. equals and
 * hashCode both combine the type and the value, so a row works in contains checks and as a key.
 */
package com.brivaza.buyer.model.creditcard;

/**
 * 列表中的一行: 类型和它的值(如 0 日期分组头, 1 账单)。类型和值都相同的两行相等
 */
public class GeneralItem {

	private final int type;
	private final Object value;

	public GeneralItem(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	/**
	 * Casts the value to cls, throwing ClassCastException on a wrong class; a null value returns
	 * null for any class.
	 */
	public <T> T get(Class<T> cls) {
		return cls.cast(value);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof GeneralItem)) {
			return false;
		}
		GeneralItem other = (GeneralItem) o;
		return type == other.type && (value == null ? other.value == null : value.equals(other.value));
	}

	@Override
	public int hashCode() {
		return 31 * type + (value == null ? 0 : value.hashCode());
	}
}
