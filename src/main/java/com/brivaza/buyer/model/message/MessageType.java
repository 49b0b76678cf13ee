/*
 * Groups three summaries, system, transaction and push, each a Type carrying content, a created
 * string and a total count. The outer object only holds and hands out these three references,
 * which stay null until set.
 */
package com.brivaza.buyer.model.message;

public class MessageType {

	private Type system ;
	
	private Type transaction ;
		
	private Type push ;

	public Type getPush() {
		return push;
	}

	public Type getSystem() {
		return system;
	}

	public Type getTransaction() {
		return transaction;
	}

	public void setPush(Type push) {
		this.push = push;
	}

	public void setSystem(Type system) {
		this.system = system;
	}

	public void setTransaction(Type transaction) {
		this.transaction = transaction;
	}

	/**
	 * Type is a non-static inner class, so code outside MessageType must create it through an
	 * existing instance, e.g. outer.new Type().
	 */
	public class Type {

		private String content;
		
		private String created;
		
		private int total;
		
		public String getContent() {
			return content;
		}

		public String getCreated() {
			return created;
		}

		public int getTotal() {
			return total;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

}
