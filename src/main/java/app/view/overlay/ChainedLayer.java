/*
 * Holds one of four delegates (pipeline, router, presenter or flow) and forwards state queries and
 * teardown to the first non-null one, always checked in that order. Its public fields are set from
 * outside. With no delegate set, queries return inactive, an absent index or an empty label.
 */
package app.view.overlay;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;

import app.ads.dismiss.AdDismissHandler;
import app.ads.dismiss.AdDismissObserver;
import app.feature.state.pipeline.PipelineState;
import app.render.flow.FlowBase;
import app.render.pipeline.PipelineBase;
import ads.presenter.BaseAdPresenter;
import app.view.router.BaseRouter;
import app.sync.session.Session;

public class ChainedLayer extends Session implements PipelineState {
	public AdDismissHandler dismissHandler;
	public AdDismissObserver observer;
	public PipelineBase base;
	public BaseRouter router;
	public BaseAdPresenter presenter;
	public FlowBase flow;

	public ChainedLayer() {
	}

	@Override
	public boolean isActive() {
		// Base wins even if the other fields are also set; each later field is consulted only when
		// all earlier ones are null.
		if (base != null) {
			return base.isActive();
		}
		if (router != null) {
			return router.isActive();
		}
		if (presenter != null) {
			return presenter.isActive();
		}
		if (flow != null) {
			return flow.isActive();
		}
		return false;
	}

	@NonNull
	@Override
	public Optional<Integer> getIndex() {
		if (base != null) {
			return base.getIndex();
		}
		if (router != null) {
			return router.getIndex();
		}
		if (presenter != null) {
			return presenter.getIndex();
		}
		if (flow != null) {
			return flow.getIndex();
		}
		// With no delegate set this returns an absent Optional rather than null, so the NonNull
		// contract holds.
		return Optional.absent();
	}

	/**
	 * Only the flow receives the container; the pipeline and router bind without it.
	 */
	public void attach(ViewGroup container) {
		// attaches pipeline, router, or flow
		if (base != null) {
			base.bind();
		} else if (router != null) {
			router.bind();
		} else if (flow != null) {
			flow.attachTo(container);
		}
	}

	@Override
	public String getLabel() {
		if (base != null) {
			return base.getLabel();
		}
		if (router != null) {
			return router.getLabel();
		}
		if (presenter != null) {
			return presenter.getLabel();
		}
		if (flow != null) {
			return flow.getLabel();
		}
		return "";
	}

	public AdDismissHandler getDismissHandler() {
		return dismissHandler;
	}

	public AdDismissObserver getObserver() {
		return observer;
	}

	/**
	 * Unlike getLabel, this reads each delegate's label field directly instead of calling its
	 * getter.
	 */
	public String findLabel() {
		if (base != null) {
			return base.label;
		} else if (router != null) {
			return router.label;
		} else if (presenter != null) {
			return presenter.label;
		} else if (flow != null) {
			return flow.label;
		}
		return "";
	}

	public void clear() {
		if (base != null) {
			base.release();
		} else if (router != null) {
			router.dispatch();
		} else if (presenter != null) {
			presenter.release();
		} else if (flow != null) {
			flow.release();
		}
		// The handler and observer are dropped even when no delegate was set, so clear also works
		// on an empty layer.
		observer = null;
		dismissHandler = null;
	}
}
