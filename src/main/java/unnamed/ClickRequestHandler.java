/*
 * Click listener bound to one list row: it hands the row's RequestItem payload to the presenter,
 * along with the host of the fragment reached through the holder's adapter listener.
 */
package unnamed;

import android.view.View;

public class ClickRequestHandler implements View.OnClickListener {
    public final RequestViewHolder holder;

    public final RequestPresenter presenter;

    public final RequestItem request;

    public ClickRequestHandler(RequestViewHolder holder, RequestPresenter presenter, RequestItem request) {
        this.holder = holder;
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        this.presenter.openRequest(holder.adapter.listener.fragment.getHost(), request.payload);
    }
}
