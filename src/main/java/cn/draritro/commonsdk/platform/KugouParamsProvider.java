/*
 * Supplies the channel SDK with per-payment values when it asks for them. setRoleInfo stores the
 * server id, role name, order id and first extension, and the getters return them. Until that call
 * the order id, role name and extension are null and the server id is 1; the second extension is
 * always a fixed string.
 */
package cn.draritro.commonsdk.platform;

import com.kugou.game.sdk.api.common.DynamicParamsProvider;

class KugouParamsProvider implements DynamicParamsProvider {
   private String extension1;
   private String roleName;
   final KugouSdkAdapter owner;
   private int serverId = 1;
   private String orderId;

   KugouParamsProvider(KugouSdkAdapter owner) {
      this.owner = owner;
   }


   /**
    * Returns the stored order id rather than making one, so repeated calls give the same id until
    * setRoleInfo runs again.
    */
   public String createNewOrderId() {
      return this.orderId;
   }

   public String getExtension1() {
      return this.extension1;
   }

   public String getExtension2() {
      return "extension2";
   }

   public String getRoleName() {
      return this.roleName;
   }

   public int getServerId() {
      return this.serverId;
   }

   public void setRoleInfo(String serverId, String roleName, String orderId, String extension1) {
      // Parsed first, so a server id that is not a decimal int throws NumberFormatException and
      // leaves all four fields unchanged.
      this.serverId = Integer.parseInt(serverId);
      this.roleName = roleName;
      this.orderId = orderId;
      this.extension1 = extension1;
   }
}
