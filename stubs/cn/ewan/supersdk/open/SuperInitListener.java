// Stand-in for the Ewan SuperSDK, which can't be had: the init listener it answers.
package cn.ewan.supersdk.open;

public interface SuperInitListener {
    void onSuccess();

    void onFail(String info);
}
