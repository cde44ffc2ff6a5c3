#!/bin/bash
# Runs a command with the stand-in HTTPS server (stubs/server/StubServer.java, standing in for the
# app's remote hosts) up on 127.0.0.1:443, then stops it. Usage: bash stubs/run.sh <command...>
# Makes in stubs/.run/: server.p12 (self-signed key), truststore.p12 (password changeit), hosts.
STUBS=$(cd "$(dirname "$0")" && pwd)
RUN=$STUBS/.run
NAMES="ml.example ml.vendor.example api.example api.appmaker.example ads.vendor.example cdn.vendor.example cdn.assets.example"
mkdir -p "$RUN"
if [ ! -f "$RUN/server.p12" ] || [ ! -f "$RUN/truststore.p12" ]; then
  rm -f "$RUN/server.p12" "$RUN/truststore.p12" "$RUN/server.crt"
  SAN=$(for n in $NAMES; do printf 'dns:%s,' "$n"; done)ip:127.0.0.1
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub.example \
    -ext "SAN=$SAN" -storetype PKCS12 -keystore "$RUN/server.p12" -storepass changeit -keypass changeit || exit 1
  keytool -exportcert -rfc -alias stub -keystore "$RUN/server.p12" -storepass changeit -file "$RUN/server.crt" || exit 1
  keytool -importcert -noprompt -alias stub -file "$RUN/server.crt" -storetype PKCS12 \
    -keystore "$RUN/truststore.p12" -storepass changeit || exit 1
fi
for n in $NAMES "$(hostname)"; do echo "127.0.0.1 $n"; done > "$RUN/hosts"

java "$STUBS/server/StubServer.java" "$RUN/server.p12" changeit "$STUBS" > "$RUN/server.log" 2>&1 &
PID=$!
trap 'kill $PID 2>/dev/null; wait $PID 2>/dev/null' EXIT
for i in $(seq 1 300); do
  grep -q '^ready' "$RUN/server.log" && break
  if ! kill -0 $PID 2>/dev/null || [ "$i" = 300 ]; then
    echo "stub server did not start:" >&2; cat "$RUN/server.log" >&2; exit 1
  fi
  sleep 0.1
done
"$@"
