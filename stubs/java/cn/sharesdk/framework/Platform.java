// Stand-in for ShareSDK's Platform: a share target and the parameters shared to it (the stand-in offers no platforms).
package cn.sharesdk.framework;

public abstract class Platform {
	public abstract String getName();

	public static class ShareParams {
		private String text;

		public void setText(String text) {
			this.text = text;
		}
	}
}
