/*
 * Wraps a PulseProgressManagerImpl behind the PulseApi interface. Builder gathers the brand and
 * the local and network repositories, can also set base URLs on the ENVIRONMENT constants, and
 * picks the environment when build() is called. The private build method links the local
 * repository back to this wrapper, creates the manager and initializes it. Every PulseApi call
 * then forwards to the manager, passing null as the extra argument where the manager expects one.
 */
package com.prinoza.watch.pulse;

import com.prinoza.libs.core.AEConfigObject;
import com.prinoza.pulse.ENVIRONMENT;
import com.prinoza.pulse.PulseProgressManagerImpl;
import com.prinoza.pulse.boundaries.PulseLocalDataRepository;
import com.prinoza.pulse.boundaries.PulseNetworkDataRepository;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;
import com.prinoza.pulse.interactors.PulseApi;
import com.prinoza.pulse.interactors.PulseProgressManager;
import com.prinoza.watch.activities.BaseActivity;
import com.prinoza.watch.utils.Utils;

import java.util.ArrayList;

import rx.Observable;

/**
 * Wrapper for Pulse API
 *
 */
public class PulseWrapper implements PulseApi {

	private static final String TAG = PulseWrapper.class.getCanonicalName();
	public PulseProgressManager pulseProgressManager;
    private PulseLocalDataRepository localDataRepository;

	/**
	 * Private, so instances come only from Builder.build().
	 */
	private PulseWrapper() {

	}

	private PulseWrapper build(ENVIRONMENT environment, String brand, PulseNetworkDataRepository networkDataRepository, PulseLocalDataRepository localDataRepository) {
		// The repository gets this wrapper first, so its SSO preference changes call onSSOLogin
		// and onSSOLogout here. A null localDataRepository fails at this call.
		localDataRepository.setPulseApi(this);

		pulseProgressManager = new PulseProgressManagerImpl(environment, brand, networkDataRepository, localDataRepository);

        this.localDataRepository = localDataRepository;

		// The manager is initialized with a config it creates itself from the same environment,
		// brand and repository.
		pulseProgressManager.init(pulseProgressManager.createConfig(environment, brand, localDataRepository));

		return this;
	}

	@Override
	public void onSSOLogout() {
		pulseProgressManager.onSSOLogout();
	}

	@Override
	public void onSSOLogin() {
		// Forwards the login first, then requests all progress. The Observable returned by
		// fetchAllPulseProgress is not kept.
		pulseProgressManager.onSSOLogin();
		fetchAllPulseProgress();
	}

	@Override
	public Observable<PulseResponse> fetchPulseProgressById(String id) {
		return pulseProgressManager.fetchPulseProgressById(id, null);
	}

	@Override
	public Observable<PulseResponse> fetchAllPulseProgress() {
		return pulseProgressManager.fetchAllPulseProgress(null);
	}

	@Override
	public void postAndSavePulseProgress(PulseProgressObject pulseProgress) {
		pulseProgressManager.postAndSavePulseProgress(pulseProgress, null);

	}

	@Override
	public void postAndSavePulseProgressList(ArrayList<PulseProgressObject> pulseList) {
		pulseProgressManager.postAndSavePulseProgressList(pulseList, null);
	}

	@Override
	public void saveProgressLocal(PulseProgressObject pulseProgress) {
		pulseProgressManager.savePulseProgressLocal(pulseProgress);
	}

	@Override
	public void saveProgressListLocal(ArrayList<PulseProgressObject> pulseProgress) {
		pulseProgressManager.savePulseProgressListLocal(pulseProgress);
	}

	@Override
	public ArrayList<PulseProgressObject> getPulseProgressLocal() {

		return pulseProgressManager.getPulseProgressLocal();
	}

	@Override
	public void deletePulseProgress(String pulseProgressObject) {
		pulseProgressManager.deletePulseProgress(pulseProgressObject, null);
	}

	public void setProgressManager(PulseProgressManager progressManager) {
		// Replaces the manager that every forwarding method uses from then on. The manager created
		// in build is not re-linked to the repository.
		this.pulseProgressManager = progressManager;
	}


	public void convertAndSaveLegacyProgressToPulse(BaseActivity activity){
		// Legacy conversion runs only when the local repository is a MyPulseLocalDataRepository.
		// With any other repository the call does nothing.
		if(localDataRepository!=null && localDataRepository instanceof MyPulseLocalDataRepository) {
			MyPulseLocalDataRepository myPulseLocalDataRepository = ((MyPulseLocalDataRepository) localDataRepository);
			myPulseLocalDataRepository.convertAndSaveLegacyProgressItems(activity);
		}
	}


    public static final class Builder {

        private ENVIRONMENT environment;
        private String brand;
        private PulseLocalDataRepository localDataRepository;

        private PulseNetworkDataRepository networkDataRepository;

        /**
         * Writes base URLs onto the shared ENVIRONMENT enum constants, so the change affects every
         * user of those constants, not just this builder. A null config leaves them unchanged.
         */
        public Builder setEnvironmentConfig(AEConfigObject.PulseConfig config){

            if(config!= null) {
              ENVIRONMENT.DEV.setBaseUrl(config.baseUrlDev);
              ENVIRONMENT.QA.setBaseUrl(config.baseUrlQA);
              ENVIRONMENT.PROD.setBaseUrl(config.baseUrlProd);
            }
            return this;
        }

        private ENVIRONMENT getEnvironment() {
            // A local repository's stored override always wins. Without one, the environment is
            // DEV on debug builds and PROD otherwise.
            if(localDataRepository != null){
                return localDataRepository.getPulseEnvironmentOverride();
            }
            return Utils.isDebugBuild()? ENVIRONMENT.DEV: ENVIRONMENT.PROD;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setLocalDataRepository(PulseLocalDataRepository localDataRepository) {
            this.localDataRepository = localDataRepository;
            return this;
        }

        public Builder setNetworkDataRepository(PulseNetworkDataRepository networkDataRepository) {
            this.networkDataRepository = networkDataRepository;
            return this;
        }

        public PulseWrapper build() {
            // The environment is chosen only here, so setLocalDataRepository must be called before
            // build() for the override to apply. The order of the other setters does not matter.
            this.environment = getEnvironment();

            return new PulseWrapper().build(environment, brand, networkDataRepository, localDataRepository);
        }
    }
}
