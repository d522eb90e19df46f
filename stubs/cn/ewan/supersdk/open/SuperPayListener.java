// Stand-in for the Ewan SuperSDK, which can't be had: the pay listener it answers.
package cn.ewan.supersdk.open;

public interface SuperPayListener {
    void onComplete();

    void onCancel();

    void onFail(String msg);
}
