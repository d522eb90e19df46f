package cn.draritro.commonsdk.platform;

/**
 * Only sets the channel name; all behaviour comes from BaseSdk.
 */
public class AngdaSdk extends BaseSdk {

	public AngdaSdk() {
		super();
		this.name = "angda";
	}
	
	
}
