package cn.draritro.commonsdk.platform;

/**
 * Only sets the channel name; all behaviour comes from LbPlatform.
 */
public class AngdaSdk extends LbPlatform {

	public AngdaSdk() {
		super();
		this.channel = "angda";
	}
	
	
}
