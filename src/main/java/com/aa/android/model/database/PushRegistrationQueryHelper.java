/*
 * Holds a registration type, a state and a variant number, all fixed at construction. When the
 * database utility asks for a query, it hands all three to one of two static PushRegistration
 * query builders, so the same helper can be built once and run later.
 */
package com.aa.android.model.database;

import com.aa.android.database.DbUtils;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

// Query helper that builds one of two PushRegistration queries for a type and state.
public final class PushRegistrationQueryHelper implements DbUtils.QueryHelper {

    public final int queryVariant; // 0 selects queryByTypeAndState, anything else queryByTypeWithOptionalState
    public final com.aa.android.model.push.PushRegistration.Type registrationType;
    public final com.aa.android.model.push.PushRegistration.State registrationState;

    /**
     * No argument is checked here; null type or state values are passed unchanged to whichever
     * builder is chosen.
     */
    public PushRegistrationQueryHelper(com.aa.android.model.push.PushRegistration.Type type,
            com.aa.android.model.push.PushRegistration.State state, int queryVariant) {
        this.queryVariant = queryVariant;
        this.registrationType = type;
        this.registrationState = state;
    }

    @Override
    public final PreparedQuery buildQuery(QueryBuilder qb) {
        switch (queryVariant) {
            case 0:
                return PushRegistration.queryByTypeAndState(registrationType, registrationState, qb);
            default:
                return PushRegistration.queryByTypeWithOptionalState(registrationType, registrationState, qb);
        }
    }
}
