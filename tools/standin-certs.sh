#!/usr/bin/env bash
# Writes target/standin/: the hosts file mapping every host name in stubs/backend/names.txt to
# the stand-in's loopback address (the second argument, or one taken from the checkout's path), the stand-in backend's key (server.p12, with a certificate for those names) and the
# trust store that the test JVM uses. Names that can't be a certificate name (an underscore) are
# covered by a wildcard on their parent domain.
set -euo pipefail
base="$1"
address="${2:-127.0.0.$(( $(printf %s "$base" | cksum | cut -d' ' -f1) % 250 + 2 ))}"
names="$base/stubs/backend/names.txt"
out="$base/target/standin"
if [ -e "$out/trust.jks" ] && [ "$out/trust.jks" -nt "$names" ] && [ "$out/trust.jks" -nt "$0" ] \
    && [ "$(cat "$out/address")" = "$address" ]; then
  exit 0
fi
rm -rf "$out"
mkdir -p "$out"
echo "$address" > "$out/address"
{
  echo "$address localhost $(hostname)"
  sed "s/^/$address /" "$names"
} > "$out/hosts"
san=$(awk '/_/ { sub(/^[^.]*/, "*"); } { print "dns:" $0 }' "$names" | sort -u | paste -sd, -)
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in backend" \
  -ext "SAN=$san,dns:localhost,ip:$address" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
keytool -importcert -noprompt -alias standin -file "$out/server.crt" -keystore "$out/trust.jks" \
  -storetype JKS -storepass changeit
echo "jdk.security.provider.preferred=AlgorithmParameters.EC:SunEC" > "$out/java.security"
