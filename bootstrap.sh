#!/usr/bin/env bash
# Installs aapt when missing and makes android-deps.txt usable by pom.xml. One mvn call on a generated POM (target/bootstrap):
#  - downloads every listed coordinate (.aar where marked) and lists the .aar paths;
#  - installs two generated aggregator POMs, each listing its lines as plain jars with a *:*
#    exclusion: local:android-deps:1 (lines without :test), local:android-test-deps:1 (:test).
# Then writes X.jar (classes.jar, + libs/*.jar if any) next to every X.aar in the local repo and
# marks it locally installed, as install:install-file would. Idempotent.
# Extra args go to mvn, e.g. ./bootstrap.sh -Dmaven.repo.local=/tmp/m2
set -euo pipefail
cd "$(dirname "$0")"
# aapt and the framework resources it links against (Debian packages; run as root when missing)
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
w=$PWD/target/bootstrap
mkdir -p "$w"
x='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
all= main= test=
while IFS=: read -r g a v f1 f2; do
  [[ -z "$g" || "$g" == \#* ]] && continue
  d="<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>"
  t=; [[ "$f1" == aar ]] && t='<type>aar</type>'
  all+="$d$t$x</dependency>"$'\n'
  if [[ "$f1$f2" == *test ]]; then test+="$d$x</dependency>"$'\n'; else main+="$d$x</dependency>"$'\n'; fi
done < android-deps.txt
pom() { # artifactId dependencies [build]
  printf '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>%s</artifactId>%s\n<dependencies>\n%s</dependencies>%s</project>\n' \
    "$1" '<version>1</version><packaging>pom</packaging>' "$2" "${3-}"
}
pom android-deps "$main" > "$w/android-deps.pom"
pom android-test-deps "$test" > "$w/android-test-deps.pom"
inst() { echo "<execution><id>$1</id><configuration><file>$w/$1.pom</file><pomFile>$w/$1.pom</pomFile></configuration></execution>"; }
pom android-deps-fetch "$all" "<build><plugins>
<plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version></plugin>
<plugin><artifactId>maven-install-plugin</artifactId><version>3.1.3</version><executions>
$(inst android-deps)$(inst android-test-deps)</executions></plugin></plugins></build>" > "$w/pom.xml"

mvn -B -q "$@" -f "$w/pom.xml" \
  dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true -DoutputFile="$w/aars.txt" \
  install:install-file@android-deps install:install-file@android-test-deps

# lines look like:  androidx.core:core:aar:1.16.0:compile:/root/.m2/repository/.../core-1.16.0.aar
n=0
while read -r aar; do
  n=$((n + 1)) jar=${aar%.aar}.jar
  [ -s "$jar" ] && continue
  if unzip -Z1 "$aar" | grep -q '^libs/.*\.jar$'; then
    t=$(mktemp -d -p "$w")
    unzip -q "$aar" classes.jar 'libs/*.jar' -d "$t"
    for j in "$t"/classes.jar "$t"/libs/*.jar; do unzip -q -o "$j" -d "$t/x"; done
    jar cfM "$jar.tmp" -C "$t/x" .
    rm -rf "$t"
  else
    unzip -p "$aar" classes.jar > "$jar.tmp"
  fi
  mv "$jar.tmp" "$jar"
  echo "$(basename "$jar")>=" >> "$(dirname "$jar")/_remote.repositories"
  echo "jarified $(basename "$aar")"
done < <(grep -o '/[^ ]*\.aar' "$w/aars.txt" | sort -u)
echo "bootstrap: $(grep -c '^<dependency>' "$w/pom.xml") coordinates, $n AARs; installed local:android-deps:1, local:android-test-deps:1"
