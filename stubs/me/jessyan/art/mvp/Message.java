// Stand-in for MVPArt (not served here): a reply that a presenter hands back to its view.
package me.jessyan.art.mvp;

public class Message {
    public int what;
    public int arg1;
    public Object obj;
    private IView target;

    public static Message obtain(IView target) {
        return obtain(target, 0);
    }

    public static Message obtain(IView target, int what) {
        Message message = new Message();
        message.target = target;
        message.what = what;
        return message;
    }

    public void handleMessageToTarget() {
        target.handleMessage(this);
    }
}
