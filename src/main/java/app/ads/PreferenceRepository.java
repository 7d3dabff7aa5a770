/*
 * One class with two untyped fields, store and source, whose meaning depends on the constructor
 * used. Every method casts them to the types it expects, so calling a method on an instance built
 * by a different constructor fails at the cast. The no-argument constructor builds a script
 * operator table that evaluate reads. The WorkDatabase_Impl constructor supports getLongPreference
 * and insertPreference, and the int constructor supports emitValue. onValidatorLoaded expects a
 * Map store and a ValidatorBridge source.
 */
package app.ads;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import db.SqlQuery;
import dbutil.Queries;
import flow.MutableState;
import flow.StateFlows;
import prefs.PreferenceEntry;
import prefs.PreferenceInserter;
import script.BitwiseOperators;
import script.ComparisonOperators;
import script.ControlFlowOperators;
import script.DataOperators;
import script.DefaultOperators;
import script.LogicalOperators;
import script.LoopOperators;
import script.MathOperators;
import script.Operator;
import script.OperatorGroup;
import script.ScriptCall;
import script.ScriptChecks;
import script.ScriptValue;
import state.StateObserver;
import tuple.ValuePair;

public final class PreferenceRepository implements ValidatorListener {
    public final Object store;
    public final Object source;

    /**
     * The parameter order is (source, store), the reverse of the Map constructor below.
     */
    public PreferenceRepository(Object source, Object store) {
        this.source = source;
        this.store = store;
    }

    /**
     * The parameter order is (store, source); with two Map arguments, overload resolution picks
     * this constructor over the Object one, which swaps their roles.
     */
    public PreferenceRepository(Map store, Map source) {
        this.store = store;
        this.source = source;
    }

    /**
     * Builds the operator table: each operator's numeric code, as a decimal string, is mapped to
     * its group. Names not in the table fall back to the DefaultOperators kept in source.
     */
    public PreferenceRepository() {
        this.store = new HashMap();
        this.source = new DefaultOperators();
        OperatorGroup bitwiseOperators = new BitwiseOperators();
        bitwiseOperators.operators.add(Operator.BITWISE_AND);
        bitwiseOperators.operators.add(Operator.BITWISE_LEFT_SHIFT);
        bitwiseOperators.operators.add(Operator.BITWISE_NOT);
        bitwiseOperators.operators.add(Operator.BITWISE_OR);
        bitwiseOperators.operators.add(Operator.BITWISE_RIGHT_SHIFT);
        bitwiseOperators.operators.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
        bitwiseOperators.operators.add(Operator.BITWISE_XOR);
        registerOperators(bitwiseOperators);
        OperatorGroup comparisonOperators = new ComparisonOperators();
        comparisonOperators.operators.add(Operator.EQUALS);
        comparisonOperators.operators.add(Operator.GREATER_THAN);
        comparisonOperators.operators.add(Operator.GREATER_THAN_EQUALS);
        comparisonOperators.operators.add(Operator.IDENTITY_EQUALS);
        comparisonOperators.operators.add(Operator.IDENTITY_NOT_EQUALS);
        comparisonOperators.operators.add(Operator.LESS_THAN);
        comparisonOperators.operators.add(Operator.LESS_THAN_EQUALS);
        comparisonOperators.operators.add(Operator.NOT_EQUALS);
        registerOperators(comparisonOperators);
        OperatorGroup controlFlowOperators = new ControlFlowOperators();
        controlFlowOperators.operators.add(Operator.APPLY);
        controlFlowOperators.operators.add(Operator.BLOCK);
        controlFlowOperators.operators.add(Operator.BREAK);
        controlFlowOperators.operators.add(Operator.CASE);
        controlFlowOperators.operators.add(Operator.DEFAULT);
        controlFlowOperators.operators.add(Operator.CONTINUE);
        controlFlowOperators.operators.add(Operator.DEFINE_FUNCTION);
        controlFlowOperators.operators.add(Operator.FN);
        controlFlowOperators.operators.add(Operator.IF);
        controlFlowOperators.operators.add(Operator.QUOTE);
        controlFlowOperators.operators.add(Operator.RETURN);
        controlFlowOperators.operators.add(Operator.SWITCH);
        controlFlowOperators.operators.add(Operator.TERNARY);
        registerOperators(controlFlowOperators);
        OperatorGroup logicalOperators = new LogicalOperators();
        logicalOperators.operators.add(Operator.AND);
        logicalOperators.operators.add(Operator.NOT);
        logicalOperators.operators.add(Operator.OR);
        registerOperators(logicalOperators);
        OperatorGroup loopOperators = new LoopOperators();
        loopOperators.operators.add(Operator.FOR_IN);
        loopOperators.operators.add(Operator.FOR_IN_CONST);
        loopOperators.operators.add(Operator.FOR_IN_LET);
        loopOperators.operators.add(Operator.FOR_LET);
        loopOperators.operators.add(Operator.FOR_OF);
        loopOperators.operators.add(Operator.FOR_OF_CONST);
        loopOperators.operators.add(Operator.FOR_OF_LET);
        loopOperators.operators.add(Operator.WHILE);
        registerOperators(loopOperators);
        OperatorGroup mathematicalOperators = new MathOperators();
        mathematicalOperators.operators.add(Operator.ADD);
        mathematicalOperators.operators.add(Operator.DIVIDE);
        mathematicalOperators.operators.add(Operator.MODULUS);
        mathematicalOperators.operators.add(Operator.MULTIPLY);
        mathematicalOperators.operators.add(Operator.NEGATE);
        mathematicalOperators.operators.add(Operator.POST_DECREMENT);
        mathematicalOperators.operators.add(Operator.POST_INCREMENT);
        mathematicalOperators.operators.add(Operator.PRE_DECREMENT);
        mathematicalOperators.operators.add(Operator.PRE_INCREMENT);
        mathematicalOperators.operators.add(Operator.SUBTRACT);
        registerOperators(mathematicalOperators);
        OperatorGroup dataOperators = new DataOperators();
        dataOperators.operators.add(Operator.ASSIGN);
        dataOperators.operators.add(Operator.CONST);
        dataOperators.operators.add(Operator.CREATE_ARRAY);
        dataOperators.operators.add(Operator.CREATE_OBJECT);
        dataOperators.operators.add(Operator.EXPRESSION_LIST);
        dataOperators.operators.add(Operator.GET);
        dataOperators.operators.add(Operator.GET_INDEX);
        dataOperators.operators.add(Operator.GET_PROPERTY);
        dataOperators.operators.add(Operator.NULL);
        dataOperators.operators.add(Operator.SET_PROPERTY);
        dataOperators.operators.add(Operator.TYPEOF);
        dataOperators.operators.add(Operator.UNDEFINED);
        dataOperators.operators.add(Operator.VAR);
        registerOperators(dataOperators);
    }

    public PreferenceRepository(WorkDatabase_Impl store) {
        this.store = store;
        // The inserter wraps the same database, so its writes run inside the transaction opened by
        // insertPreference.
        this.source = new PreferenceInserter(store);
    }

    public PreferenceRepository(int i) {
        this.store = StateFlows.create(new ValuePair<>(Integer.MIN_VALUE, null));
        // The state starts as the pair (Integer.MIN_VALUE, null); emitValue increments that first
        // element.
        this.source = new StateObserver((MutableState) this.store);
    }

    /**
     * Returns null when no row matches or the long_value column is NULL; otherwise it returns the
     * first row's value.
     */
    public final Long getLongPreference(String str) {
        SqlQuery statement = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, str);
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.store;
        workDatabase_Impl.checkThread();
        Long l = null;
        Cursor query = Queries.query(workDatabase_Impl, statement);
        try {
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    l = Long.valueOf(query.getLong(0));
                }
            }
            return l;
        } finally {
            // Closing the cursor and releasing the statement in finally also happens when reading
            // throws.
            query.close();
            statement.release();
        }
    }

    public final void insertPreference(PreferenceEntry entry) {
        WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) this.store;
        workDatabase_Impl.checkThread();
        // markSuccessful is reached only when insert returns normally, and endTransaction always
        // runs, so the transaction is marked successful only when the insert completes.
        workDatabase_Impl.beginTransaction();
        try {
            ((PreferenceInserter) this.source).insert(entry);
            workDatabase_Impl.markSuccessful();
        } finally {
            workDatabase_Impl.endTransaction();
        }
    }

    public final void emitValue(Object obj) {
        MutableState state = (MutableState) this.store;
        // the first element counts emissions so equal data still produces a new state
        ValuePair pair = new ValuePair<>(((Number) ((ValuePair) state.getValue()).first).intValue() + 1, obj);
        // Example: a state holding (MIN_VALUE, x) becomes (MIN_VALUE + 1, obj). Past
        // Integer.MAX_VALUE, int arithmetic wraps the counter back to MIN_VALUE.
        state.update(null, pair);
    }

    /**
     * Values other than calls are returned unchanged. A call is looked up by name in the operator
     * table first, then handed to the default operators.
     */
    public ScriptValue evaluate(ExecutionScope scope, ScriptValue value) {
        ScriptChecks.checkScope(scope);
        if (value instanceof ScriptCall) {
            ScriptCall call = (ScriptCall) value;
            ArrayList arrayList = call.arguments;
            HashMap store = (HashMap) this.store;
            String str = call.name;
            // Table keys are operator codes as strings, so an operator with code 12 is found only
            // under the name "12".
            if (store.containsKey(str)) {
                return ((OperatorGroup) store.get(str)).evaluate(str, scope, arrayList);
            }
            return ((DefaultOperators) this.source).evaluate(str, scope, arrayList);
        }
        return value;
    }

    /**
     * put overwrites, so a code registered by a later group replaces the earlier group's entry.
     */
    public void registerOperators(OperatorGroup group) {
        Iterator it = group.operators.iterator();
        while (it.hasNext()) {
            ((HashMap) this.store).put(Integer.valueOf(((Operator) it.next()).code).toString(), group);
        }
    }

    @Override
    public void onValidatorLoaded(java.lang.String str, int i, java.lang.String str2, boolean z) {
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "validatorHtmlLoaded");
        // The id comes from the store map; a missing key puts a null id into the message.
        hashMap.put("id", (String) ((Map) store).get("id"));
        ((ValidatorBridge) source).channel.send(hashMap);
    }
}
